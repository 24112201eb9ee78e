/*
 * Lists resource files of one extension under a folder. On Android it defers to FileHandle.list.
 * Elsewhere it builds a regex from the folder and extension and checks every classpath entry:
 * directories are walked recursively against canonical file paths, and archive files are read
 * against their entry names. Each match is then wrapped as an internal FileHandle, and I/O
 * failures are rethrown as Error.
 */
package com.zaldetro.games.util.resource;

import com.badlogic.gdx.Application.ApplicationType;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;

public class ResourceScanner {

    private static Collection scanZip(File file, Pattern search) {
        ArrayList results = new ArrayList();

        ZipFile zip;
        try {
            zip = new ZipFile(file);
        } catch (ZipException ze) {
            // Checked exceptions are wrapped in Error so callers need no throws clause and a
            // failure stops the scan.
            throw new Error(ze);
        } catch (IOException ioe) {
            throw new Error(ioe);
        }
        Enumeration entries = zip.entries();
        while(entries.hasMoreElements()) {
            String name = ((ZipEntry)entries.nextElement()).getName();
            if (search.matcher(name).matches()) {
                results.add(name);
            }
        }

        try {
            zip.close();
        } catch (IOException ioe) {
            throw new Error(ioe);
        }

        return results;
    }

    /**
     * A classpath entry that is a file is treated as a zip archive; a missing one adds nothing.
     */
    private static Collection scanPath(String path, Pattern search) {
        ArrayList results = new ArrayList();
        File file = new File(path);

        if (file.isDirectory()) {
            results.addAll(scanDirectory(file, search));
        } else if (file.exists()) {
            results.addAll(scanZip(file, search));
        }

        return results;
    }

    private static Collection scanClasspath(Pattern search) {
        ArrayList results = new ArrayList();
        // Entries are split on the platform path separator; without the property, only the current
        // directory is scanned.
        String[] jars = System.getProperty("java.class.path", ".").split(File.pathSeparator);
        for (int i=0; i<jars.length; i++) {
            results.addAll(scanPath(jars[i], search));
        }

        return results;
    }

    public static FileHandle[] listByExtension(FileHandle folder, String ext) {
        Collection results;

        if(Gdx.app.getType() != ApplicationType.Android) {
            // For folder sounds/hit and extension ogg, this matches both sounds/hit/a.ogg and
            // build\sounds\hit\x\b.ogg, since either slash is accepted and .* also spans
            // subfolders; other characters of the path and extension go into the pattern
            // unescaped, so regex symbols in them act as syntax.
            results = scanClasspath(Pattern.compile(".*(\\\\|\\/)?" + folder.path().replace("/", "(\\\\|\\/)") + "(\\\\|\\/).*\\." + ext));
            FileHandle[] array = new FileHandle[results.size()];
            int i = 0;

            for (Iterator iterator = results.iterator(); iterator.hasNext(); i++) {
                String path = (String) iterator.next();
                array[i] = Gdx.files.internal(path);
            }

            return array;
        } else {
            return folder.list(ext);
        }
    }

    private static Collection scanDirectory(File dir, Pattern search) {
        ArrayList results = new ArrayList();
        File children[] = dir.listFiles();

        for (int i=0; i<children.length; i++) {
            File child = children[i];
            if (child.isDirectory()) {
                results.addAll(scanDirectory(child, search));
            } else {
                try {
                    String path = child.getCanonicalPath();
                    // Directory matches are full canonical paths, unlike archive matches, which
                    // are entry names relative to the archive root.
                    if (search.matcher(path).matches()) {
                        results.add(path);
                    }
                } catch (IOException ioe) {
                    throw new Error(ioe);
                }
            }
        }
        return results;
    }
}
