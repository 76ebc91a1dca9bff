/*
 * Loads a named image by reading a length-prefixed packaged resource, XOR-ing each byte with a
 * repeating static key, and building the image from the result. If reading, decoding or image
 * creation fails, it tries the same path as a plain file. The ammo instance only carries the
 * running key index between loop steps.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.IOException;

import javax.microedition.lcdui.Image;

public final class ammo
{
	private static final short table[] =
	{ 2248, 2207 };
	private static byte key[];

	private static short[] getTable()
	{
		return main.Registry.isLoaded() < 0 ? table : null;
	}

	private static int getPosition( ammo crypter )
	{
		return main.Board.isRunning() >= 0 ? crypter.position : 0;
	}

	private int position = 0;

	/** 
	 * Load an image and return a
	 * javax.microedition.lcdui.Image object.
	 */
	public static Image loadImage( String filename )
	{
		// The fallback reuses this path, so both loads name the same file.
		String path = main.Platform.concat( GameStateAccessor.join( GuardedCalls.join( new StringBuffer( main.Scheduler.decode( getTable(), 0, 2, 2279 ) ), GameStateAccessor.getPrefix() ), filename ) );

		Image image = null;
		byte[] data = null;
		int size = 0;
		ammo crypter = null;
		boolean failed = false;

		// The first path reads and decodes the packaged resource.
		// The second path loads the plain file if the first one fails.
		DataInputStream istream = null;
		try
		{
			istream = new DataInputStream( main.Platform.openResource( main.Scheduler.classOf( GameStateAccessor.getMidlet() ), path ) );

			// The stream's leading length sets exactly how many bytes are read and decoded.
			size = main.Registry.readLength( istream );

			data = new byte[size];

			GuardedCalls.readFully( istream, data, 0, size );

			crypter = new ammo();
			// Each call starts at key index 0, so every resource is decoded from the start of the
			// key.
			crypter.position = 0;
		} // try
		catch ( final IOException e )
		{
			failed = true;
		}
		catch ( final IllegalArgumentException e )
		{
			failed = true;
		}
		catch ( final NullPointerException e )
		{
			failed = true;
		}
		finally
		{
			GameUtil.close( istream );
		}

		// Decrypt with the repeating key.
		for ( int i = 0; !failed && i < size; i++ )
		{
			final int value = data[i];

			final byte[] currentKey;
			final int pos;
			try
			{
				currentKey = getKey();
				pos = getPosition( crypter );
				// The index is advanced before the XOR so that the wrap check below sees the next
				// position.
				crypter.position = pos + 1;
			}
			catch ( final IllegalArgumentException e )
			{
				failed = true;
				break;
			}
			catch ( final NullPointerException e )
			{
				failed = true;
				break;
			}

			data[i] = (byte) ( ( ( value & 0xff ) ^ ( currentKey[pos] & 0xff ) ) & 0xff );

			try
			{
				// With the seven-byte key, index 6 is used, the position becomes 7, and 7 % 7
				// wraps it to 0 for the next byte.
				if ( getPosition( crypter ) >= getKey().length )
				{
					crypter.position = getPosition( crypter ) % getKey().length;
				}
			}
			catch ( final IllegalArgumentException e )
			{
				failed = true;
				break;
			}
			catch ( final NullPointerException e )
			{
				failed = true;
				break;
			}
		} // for ( int i = 0; i < size; i++ )

		// A failure in reading or decoding skips image creation and goes straight to the fallback.
		if ( !failed )
		{
			try
			{
				image = main.Board.isRunning() >= 0 ? Image.createImage( data, 0, size ) : null;
			}
			catch ( final IllegalArgumentException e )
			{
				image = null;
			}
			catch ( final NullPointerException e )
			{
				image = null;
			}
		}

		// No image, try the filesystem.
		if ( image == null )
		{
			try
			{
				image = main.Input.getRemaining() < 0 ? Image.createImage( path ) : null;
			}
			catch ( final IOException e )
			{
				image = null;
			}
		}

		return image;
	}

	private static byte[] getKey()
	{
		return main.Scheduler.isEnabled() < 0 ? key : null;
	}

	static
	{
		main.Platform.init( 51 );
		// The key is assigned only when this check holds, so getKey may see it unset.
		if ( main.Scheduler.isEnabled() < 0 )
		{
			key = new byte[] {
			         (byte) -22,
			         (byte) 2,
			         (byte) 12,
			         (byte) 4,
			         (byte) 5,
			         (byte) 2,
			         (byte) -10
			};
		}
	}

}
