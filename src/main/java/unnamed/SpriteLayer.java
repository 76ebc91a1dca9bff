package unnamed;

import javax.microedition.lcdui.Image;

/**
 * A sprite layer: an image and the sheet file that cuts it into frames (TransitionAnimator's two
 * skill layers). The sheet's format is not in the first commit.
 */
public final class SpriteLayer {
    public Image image;
}
