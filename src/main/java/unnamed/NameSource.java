package unnamed;

/**
 * The cipher key of a licence check.
 */
public interface NameSource
{
	public String getKey();
}
