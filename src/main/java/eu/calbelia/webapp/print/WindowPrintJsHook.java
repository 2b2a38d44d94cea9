package eu.calbelia.webapp.print;

/**
 * Small JS to override window.print() to delegate to native Android printing,
 * falling back to the original window.print() otherwise.
 */
public final class WindowPrintJsHook {
    public static final int $stable = 0;

    /**
     * The install flag makes repeated injection a no-op, so the saved original is never the hook
     * itself. Any error from printVisible falls through to the original print.
     */
    private static final String hookWindowPrint = "(function(){\n  if (window.__printHookInstalled) return;\n  window.__printHookInstalled = true;\n  const _orig = window.print;\n  window.print = function(){\n    try {\n      if (window.CalbeLiaApp && window.CalbeLiaApp.printVisible) {\n        window.CalbeLiaApp.printVisible();\n        return;\n      }\n    } catch(e) {\n        console.log(e);\n    }\n    if (typeof _orig === 'function') _orig.call(window);\n  };\n})();";

    public final static WindowPrintJsHook INSTANCE = new WindowPrintJsHook();

    private WindowPrintJsHook() {
    }

    public final String getHookWindowPrint() {
        return hookWindowPrint;
    }
}
