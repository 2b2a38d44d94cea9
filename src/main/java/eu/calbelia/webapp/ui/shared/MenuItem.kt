/*
 * Holds a menu entry's name and the no-argument action it carries.
 */
package eu.calbelia.webapp.ui.shared

data class MenuItem(
    val name: String,
    val action: () -> Unit,
)
