/*
 * Contract for a map overlay with an id that can be shown, hidden and checked for visibility.
 */
package app.map.style;

public interface MapOverlay {

	String getId();

	void show();

	void hide();

	boolean isVisible();

}
