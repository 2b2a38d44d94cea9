package eu.calbelia.webapp.print

/**
 * Small JS to override window.print() to delegate to native Android printing,
 * falling back to the original window.print() otherwise.
 */
object WindowPrintJsHook {
    /**
     * The install flag makes repeated injection a no-op, so the saved original is never the hook
     * itself. Any error from printVisible falls through to the original print.
     */
    val hookWindowPrint = """(function(){
  if (window.__printHookInstalled) return;
  window.__printHookInstalled = true;
  const _orig = window.print;
  window.print = function(){
    try {
      if (window.CalbeLiaApp && window.CalbeLiaApp.printVisible) {
        window.CalbeLiaApp.printVisible();
        return;
      }
    } catch(e) {
        console.log(e);
    }
    if (typeof _orig === 'function') _orig.call(window);
  };
})();"""
}
