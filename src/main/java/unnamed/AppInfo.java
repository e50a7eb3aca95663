package unnamed;

/**
 * The program's start class. The licence settings take their preferences node from its package.
 */
public final class AppInfo
{
	public static Class<?> mainClass;
}
