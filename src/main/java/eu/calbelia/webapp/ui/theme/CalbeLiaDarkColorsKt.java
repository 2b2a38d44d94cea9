/*
 * Holds one dark palette, built once when the class initialises and handed out by a single getter;
 * ThemeKt picks it over the light palette whenever its isDarkTheme flag is true.
 */
package eu.calbelia.webapp.ui.theme;

import androidx.compose.ui.graphics.ColorKt;

/**
 * Abstract and without instance members, so it is used only through its static getter.
 */
public abstract class CalbeLiaDarkColorsKt {
    /**
     * Built from ten SemanticColor groups, each holding three ColorSets of three colors plus a
     * trailing null, followed by two standalone colors and a final null. Position alone decides
     * which role a color fills, so inserting or reordering a value shifts every later role. In the
     * seventh, eighth and tenth groups the second set repeats the first with its second and third
     * colors swapped, and the third set reuses its own first color as its third; the ninth group
     * repeats one set three times.
     */
    private static final CalbeLiaColors calbeliaDarkColors = new CalbeLiaColors(new SemanticColor(new ColorSet(ColorKt.Color(4279045389L), ColorKt.Color(4280690214L), ColorKt.Color(4282400832L), null), new ColorSet(ColorKt.Color(4294967295L), ColorKt.Color(4282400832L), ColorKt.Color(4284045657L), null), new ColorSet(ColorKt.Color(4294967295L), ColorKt.Color(4288256409L), ColorKt.Color(4285756275L), null)), new SemanticColor(new ColorSet(ColorKt.Color(4284922623L), ColorKt.Color(4278200909L), ColorKt.Color(4278200909L), null), new ColorSet(ColorKt.Color(4284922623L), ColorKt.Color(4278211737L), ColorKt.Color(4278208128L), null), new ColorSet(ColorKt.Color(4284922623L), ColorKt.Color(4278200909L), ColorKt.Color(4284922623L), null)), new SemanticColor(new ColorSet(ColorKt.Color(4285516902L), ColorKt.Color(4279646483L), ColorKt.Color(4279646483L), null), new ColorSet(ColorKt.Color(4285516902L), ColorKt.Color(4281168678L), ColorKt.Color(4280639520L), null), new ColorSet(ColorKt.Color(4285516902L), ColorKt.Color(4279646483L), ColorKt.Color(4287879564L), null)), new SemanticColor(new ColorSet(ColorKt.Color(4294953523L), ColorKt.Color(4283250944L), ColorKt.Color(4283250944L), null), new ColorSet(ColorKt.Color(4294953523L), ColorKt.Color(4288246016L), ColorKt.Color(4286602752L), null), new ColorSet(ColorKt.Color(4294953523L), ColorKt.Color(4283250944L), ColorKt.Color(4294953523L), null)), new SemanticColor(new ColorSet(ColorKt.Color(4290978354L), ColorKt.Color(4282452753L), ColorKt.Color(4282452753L), null), new ColorSet(ColorKt.Color(4293158772L), ColorKt.Color(4286715682L), ColorKt.Color(4285272860L), null), new ColorSet(ColorKt.Color(4293158772L), ColorKt.Color(4282452753L), ColorKt.Color(4293426568L), null)), new SemanticColor(new ColorSet(ColorKt.Color(4283945435L), ColorKt.Color(4279057215L), ColorKt.Color(4279057215L), null), new ColorSet(ColorKt.Color(4283945435L), ColorKt.Color(4279990142L), ColorKt.Color(4279657321L), null), new ColorSet(ColorKt.Color(4283945435L), ColorKt.Color(4279057215L), ColorKt.Color(4286701028L), null)), new SemanticColor(new ColorSet(ColorKt.Color(4293363812L), ColorKt.Color(4282521866L), ColorKt.Color(4285475345L), null), new ColorSet(ColorKt.Color(4293363812L), ColorKt.Color(4285475345L), ColorKt.Color(4282521866L), null), new ColorSet(ColorKt.Color(4293363812L), ColorKt.Color(4282521866L), ColorKt.Color(4293363812L), null)), new SemanticColor(new ColorSet(ColorKt.Color(4287398092L), ColorKt.Color(4279965239L), ColorKt.Color(4281148507L), null), new ColorSet(ColorKt.Color(4287398092L), ColorKt.Color(4281148507L), ColorKt.Color(4279965239L), null), new ColorSet(ColorKt.Color(4287398092L), ColorKt.Color(4279965239L), ColorKt.Color(4287398092L), null)), new SemanticColor(new ColorSet(ColorKt.Color(4294967295L), ColorKt.Color(4278190080L), ColorKt.Color(4286611584L), null), new ColorSet(ColorKt.Color(4294967295L), ColorKt.Color(4278190080L), ColorKt.Color(4286611584L), null), new ColorSet(ColorKt.Color(4294967295L), ColorKt.Color(4278190080L), ColorKt.Color(4286611584L), null)), new SemanticColor(new ColorSet(ColorKt.Color(4286488525L), ColorKt.Color(4279575351L), ColorKt.Color(4280564572L), null), new ColorSet(ColorKt.Color(4286488525L), ColorKt.Color(4280564572L), ColorKt.Color(4279575351L), null), new ColorSet(ColorKt.Color(4286488525L), ColorKt.Color(4279575351L), ColorKt.Color(4286488525L), null)), ColorKt.Color(4281574399L), ColorKt.Color(4286019447L), null);

    /**
     * Returns the same static instance on every call, so every screen in dark mode shares one
     * CalbeLiaColors object.
     */
    public static final CalbeLiaColors getCalbeliaDarkColors() {
        return calbeliaDarkColors;
    }
}
