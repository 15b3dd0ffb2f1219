/*
 * Extracts zip archives into a destination directory through two separate routines. unZip streams
 * entries with Commons Compress and returns their names. UnZipFolder uses java.util.zip and logs
 * most errors instead of throwing them. Both resolve every entry path through entryFile, which
 * rejects a name whose canonical path falls outside the destination.
 */
package com.dorrorel.activity.util;

import android.util.Log;

import com.dorrorel.configuration.XcarKt;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.apache.commons.compress.archivers.zip.ZipArchiveEntry;
import org.apache.commons.compress.archivers.zip.ZipArchiveInputStream;
import org.apache.commons.compress.utils.IOUtils;
import org.apache.commons.lang3.StringUtils;

public class ZipUtils {
	public static final int BUFFER_SIZE = 1024;

	public static final String TAG = "ZIP";
	public static List<String> unZip(String filePath, String destPath)
			throws Exception {
		return unZip(new File(filePath), destPath);
	}

	/**
	 * A blank destPath falls back to the zip's parent directory, and a trailing separator is then
	 * added. Returns the entry names in archive order, directories included. Any failure,
	 * including an entryFile rejection, is rethrown, so extraction can stop partway with earlier
	 * files already written.
	 */
	public static List<String> unZip(File file, String destPath)
			throws Exception {
		if (StringUtils.isBlank(destPath)) {
			destPath = file.getParent();
		}
		if (!destPath.endsWith(File.separator)) {
			destPath += File.separator;
		}

		List<String> fileNames = new ArrayList<>();
		ZipArchiveInputStream zais = null;
		try {
			zais = new ZipArchiveInputStream(new BufferedInputStream(new FileInputStream(file), BUFFER_SIZE));
			ZipArchiveEntry entry = null;
			while ((entry = zais.getNextZipEntry()) != null) {
				fileNames.add(entry.getName());

				if (entry.isDirectory()) {
					entryFile(destPath, entry.getName()).mkdirs();
					continue;
				} else {
					final File outFile = entryFile(destPath, entry.getName());
					outFile.getParentFile().mkdirs();
					final BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(
							outFile), BUFFER_SIZE);
					try {
						// Copies only the current entry's bytes, because the archive stream
						// reports end of data at the entry boundary.
						IOUtils.copy(zais, bos);
					} finally {
						IOUtils.closeQuietly(bos);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		} finally {
			IOUtils.closeQuietly(zais);
		}
		return fileNames;
	}
	/**
	 * Unlike unZip, destPath is used as given and nothing is returned. Read errors, including
	 * entryFile rejections, are logged only when XcarKt.sIsDevelop() is true, and only close
	 * failures propagate.
	 */
	public static void UnZipFolder(String zipPath, String destPath) throws Exception {
		ZipInputStream inZip = null ;
		FileInputStream fileInputStream = null;
		try {
			fileInputStream = new FileInputStream ( zipPath );
			inZip = new ZipInputStream ( fileInputStream );
			ZipEntry zipEntry = null ;
			String szName = "" ;

			while ( ( zipEntry = inZip.getNextEntry () ) != null ) {
				szName = zipEntry.getName () ;

				if ( zipEntry.isDirectory () ) {
					//获取部件的文件夹名
					szName = szName.substring ( 0 , szName.length () - 1 ) ;
					// Directory names end in a separator, so the substring above drops the last
					// character: "img/a/" becomes "img/a".
					File folder = entryFile ( destPath , szName ) ;
					folder.mkdirs () ;
				} else {
					Log.e ( TAG , destPath +  File.separator  + szName ) ;
					File file = entryFile ( destPath , szName ) ;
					if (!file.exists()){
						Log.e ( TAG , "Create the file:"+ destPath +  File.separator + szName ) ;
						file.getParentFile().mkdirs();
						file.createNewFile() ;
					}
					// Opening the stream truncates an existing file. A write error is logged, and
					// extraction moves on to the next entry.
					try (FileOutputStream out = new FileOutputStream ( file )) {
						int len;
						byte[] buffer = new byte[ 1024 ];
						while ( ( len = inZip.read ( buffer ) ) != -1 ) {
							out.write ( buffer , 0 , len ) ;
							out.flush () ;
						}
					} catch (Exception e) {
						Log.e ( TAG , "FileOutputStream: " + e.getMessage() ) ;
					}
				}
			}
		} catch (Exception e) {
			if (XcarKt.sIsDevelop ()){
				Log.e ( TAG , "ZipInputStream: " + e.getMessage() ) ;
			}
		}finally {
			if (inZip!=null){
				inZip.close();
			}

			if (fileInputStream!=null){
				fileInputStream.close();
			}
		}
	}

	/**
	 * Compares canonical paths, so ".." segments are resolved first. With baseDir "/sd/out",
	 * "../x" resolves to "/sd/x" and throws. "/sd/outx" also fails because the prefix keeps its
	 * separator. A name resolving to baseDir itself is accepted.
	 */
	private static File entryFile(String baseDir, String name) throws IOException {
		File target = new File(baseDir, name);
		String basePath = new File(baseDir + File.separator).getCanonicalPath();
		String targetPath = target.getCanonicalPath();
		String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
		if (!targetPath.equals(basePath) && !targetPath.startsWith(prefix)) {
			throw new IOException("Zip entry is outside of the target dir: " + name);
		}
		return target;
	}
}
