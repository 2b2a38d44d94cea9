/*
 * Declares a single no-argument hook that implementing types must provide.
 */
package eu.calbelia.webapp.data;

public interface PostProcessable {
    void gsonPostProcess();
}
