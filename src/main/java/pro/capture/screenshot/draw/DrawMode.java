/*
 * Lists the two modes a drawing state can be set to: drawing or erasing.
 */
package pro.capture.screenshot.draw;

public enum DrawMode
{
	DRAW,
	ERASER;
}
