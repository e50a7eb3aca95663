package unnamed;

import java.io.InputStream;

/**
 * The key store of a licence check: its stream, the key's name and the store's password.
 */
public interface ResourceSource2
{
	public InputStream openStream();

	public String getName();

	public String getPath();
}
