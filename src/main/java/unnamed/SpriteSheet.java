/*
 * Wraps an image split into equal-height frames stacked vertically and draws one frame at a time
 * through ScaledGraphics, counting frames as image height divided by frame height.
 */
package unnamed;

import javax.microedition.lcdui.Image;

import main.ByteReader;

final public class SpriteSheet
{
	public Image image;
	public int frameWidth;
	public int frameHeight;
	public int frameCount;
	
	public SpriteSheet(Image img, int fw, int fh)
	{
		if (img == null)
		{
			return;
		}
		
		image = img;
		frameWidth = fw;
		frameHeight = fh;

		// A 96-pixel-high image with fh 32 gives 3 frames, while fh 0 throws ArithmeticException.
		frameCount = imageHeight(img) / fh;
		if (ArrayOps.size(this) <= 0)
		{
			frameCount = 1;
		}
	}
	
	public static void drawSprite(Object g, Object image, int srcX, int srcY, int w, int h, int transform, int x, int y, int anchor)
	{
		if (CanvasMetrics.mode() < 0)
		{
			((ScaledGraphics) g).drawRegionWithSource((Image) image, srcX, srcY, w, h, transform, x, y, anchor);
		}
	}
	
	public static int imageHeight(Object image)
	{
		int output = 0;
		
		if (CanvasMetrics.mode() <= 0)
		{
			output = ((Image) image).getHeight();
		}
		
		return output;
	}
	
	public void drawFrame(int index, int x, int y, int transform, int anchor, ScaledGraphics g)
	{
		try
		{
			if (CanvasMetrics.imageOf(this) != null)
			{
				// Indexes past the last frame are clamped to the last frame.
				if (index >= ArrayOps.size(this))
				{
					index = ArrayOps.size(this) - 1;
				}
				// Frame 2 with frame height 32 is read from source y 64, and any exception is
				// swallowed so nothing is drawn.
				drawSprite(g, CanvasMetrics.imageOf(this), 0, index * ByteReader.frameHeightOf(this), Assets.frameWidthOf(this), ByteReader.frameHeightOf(this), transform, x, y, anchor);
			}
		}
		catch (Exception e) {}
	}
}
