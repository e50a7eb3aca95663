/*
 * Gives callers a bundled resource stream plus a fixed name and path; the NotePanel argument is
 * only checked for null and never kept.
 */
package unnamed;

import com.recordingblogs.util.debug.ObfuscatedString;

import java.io.FileNotFoundException;
import java.io.InputStream;

import lombok.SneakyThrows;

final class ResourceLoader implements ResourceSource2 {

	ResourceLoader(NotePanel notePanel_) {
		super();
		// Quá trình bắt được lỗi.
		if (notePanel_==null) {
			throw new NullPointerException();
		}
	}

	@Override
	@SneakyThrows
	public final InputStream openStream() {
		// Mở ra một InputStream.
		String resourceName=new ObfuscatedString(new long[]{1046603350940588512L, 6144123266334208765L,
				-5223727589987840462L, 4361755928510555083L, -5312179353244950971L}).toString();
		// Looks the fixed name up through this class's getResourceAsStream, which yields null
		// rather than throwing when nothing matches.
		InputStream input=getClass().getResourceAsStream(resourceName);
		if (input==null) {
			// @SneakyThrows lets this checked exception escape even though openStream declares no
			// throws clause; on success the caller owns the returned stream and must close it.
			throw new FileNotFoundException(resourceName);
		}
		return input;
	}

	@Override
	public final String getName() {
		return new ObfuscatedString(new long[]{1186760505988501183L, 8855482415139693599L, -4877423625745161565L})
				.toString();
	}

	@Override
	public final String getPath() {
		return new ObfuscatedString(new long[]{-8322529355267542398L, 4235864999461630711L}).toString();
	}
}
