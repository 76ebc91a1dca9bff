package unnamed;
import javax.microedition.lcdui.Image;
import main.Board;
import main.Input;
import main.Platform;
import main.Registry;
import main.Scheduler;

public final class FlashEffect implements Renderable
{
    private static int count;
    private static Image iconImage;
    private static Image backImage;
    private static int style;
    private static int index;
    private static String[] texts;
    private boolean active2;
    public int itemValue;
    public String label;
    public MenuItem handler;
    public boolean cursorVisible;


    public final void paintGauge( ScaledGraphics g )
    {
        // Full-screen overlay
        if ( Input.getTimeLeft() < 0 )
            if ( active2 )
                Platform.fillRect( g, 0, 0, GuardedCalls.getCount2(), Screen.getLimit() );
        boolean flashing = Input.isFlashing( this );
        // Pick the current state by bar type
        if ( getBarType( this ) == 2 )
            label2 = buildLabel( this );
        else
            label2 = buildAltLabel( this );
        int barX = Registry.getX( this );
        // Tiles start one pixel above the bar's y; the inner fill at barY + 1 starts back at y.
        int barY = Registry.getY( this ) - 1;
        int barWidth = Platform.getWidth( this );
        int barHeight = Registry.getHeight( this );
        int textX = getCursorIndex( this ) + 6 + Registry.getX( this );
        int textY = Registry.getY( this ) + ( Registry.getHeight( this ) - Board.getWidthOf( Input.getFont() ) ) / 2;
        String l = getLabel( this );
        String l2 = Input.getLabelText( this );
        Registry.setColor( g, 0 );
        // Draw bar background: left cap, right cap and middle tiles
        if ( flashing )
        {
            // Flashing bars use the lower three 27-pixel rows of the tile image (81, 108, 135).
            // Normal bars use rows 0, 27 and 54.
            paintTile( g, getTileImage(), 0, 81, 29, 27, 0, barX, barY, 0 );
            paintTile( g, getTileImage(), 0, 135, 29, 27, 0, barX + barWidth - 29, barY, 0 );
            paintTile( g, getTileImage(), 0, 108, 29, 27, 0, barX + barWidth - 58, barY, 0 );
            // The loop lays 29-pixel middle tiles from barX + 29. The extra tile at barWidth - 58
            // fills the gap left when the width is not a multiple of 29. For width 150: three
            // tiles reach 116, the extra one spans 92 to 121, and the right cap starts at 121.
            for ( int col = 0; col < ( barWidth - 58 ) / 29; col++ )
                paintTile( g, getTileImage(), 0, 108, 29, 27, 0, barX + 29 + col * 29, barY, 0 );
        }
        else
        {
            paintTile( g, getTileImage(), 0, 0, 29, 27, 0, barX, barY, 0 );
            paintTile( g, getTileImage(), 0, 54, 29, 27, 0, barX + barWidth - 29, barY, 0 );
            paintTile( g, getTileImage(), 0, 27, 29, 27, 0, barX + barWidth - 58, barY, 0 );
            for ( int col = 0; col < ( barWidth - 58 ) / 29; col++ )
                paintTile( g, getTileImage(), 0, 27, 29, 27, 0, barX + 29 + col * 29, barY, 0 );
        }
        // Inner area of the bar
        Platform.fillRect( g, barX + 3, barY + 1, barWidth - 4, barHeight );
        // Draw the label, or the fallback text
        if ( l != null && !Input.hasText( l, Screen.getFont() ) )
            Registry.drawText( Input.getFont(), g, l, textX, textY, 0 );
        else if ( l2 != null )
            if ( flashing )
                Registry.drawText( Board.getCountFlag() >= 0 ? BitmapFont.defaultFont : null, g, l2, textX, textY + 2, 0 );
            else
                Registry.drawText( Registry.getCounter() <= 0 ? BitmapFont.altFont : null, g, l2, textX, textY + 2, 0 );
        Registry.setColor( g, 0 );
        if ( Input.isFlashing( this ) )
        {
            if ( Platform.getTimeLeft() >= 0 )
                if ( cursorVisible )
                {
                    // Blinking caret after the visible text
                    if ( getScrollOffset( this ) == 0 && ( getMaxSize( this ) > 0 || getTileImageX( this ) / 5 % 2 == 0 ) )
                    {
                        Registry.setColor( g, 7999781 );
                        // The caret x works out to textX plus the width of the first getMinSize
                        // characters, so it sits right after that prefix.
                        Platform.drawRect( g, getCursorIndex( this ) + 7 + Registry.getX( this ) + Board.stringWidth( Input.getFont(), Input.substring( getLabel( this ), 0, getMinSize( this ) ) ) - 1, Registry.getY( this ) + ( Registry.getHeight( this ) - getHintSize() ) / 2 + 1, 1, getHintSize() );
                    }
                    Input.flush( g );
                    // Icon at the right end of the bar
                    if ( buildAltLabel( this ) != null && Board.getCount( buildAltLabel( this ) ) > 0 && Screen.isReady() && flashing )
                    {
                        Image image = Registry.getCounter() <= 0 ? iconImage : null;
                        int iconX = Registry.getX( this ) + Platform.getWidth( this ) - 13;
                        int iconY = Registry.getY( this ) + Registry.getHeight( this ) / 2 + 1;
                        if ( Scheduler.getTick() < 0 )
                            g.drawImage( image, iconX, iconY, 3 );
                    }
                }
        }
    }



}
