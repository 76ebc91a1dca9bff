/*
 * Callback type that receives an integer event code with an object payload.
 */
package unnamed;

public interface Drawable {

    public abstract void onEvent(int code, Object data);
}
