/*
 * Holds one menu entry: a label as a TextResource and the action a click runs.
 */
package eu.calbelia.webapp.ui.inputs

import eu.calbelia.webapp.util.TextResource

data class MenuItem(val text: TextResource, val action: () -> Unit){
    constructor(text: String, action:() -> Unit) : this(
        TextResource.Raw(text),
        action
    )

    /**
     * An Int label is wrapped in TextResource.Resource rather than shown as text.
     */
    constructor(text: Int, action: () -> Unit) : this(
        TextResource.Resource(text), action
    )
}
