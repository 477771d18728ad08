/*
 * Loads plug-in classes from zip or jar archives. enumerateClasses must run first: it indexes each
 * archive entry in unloadedClasses and returns a Main-Class value read from a manifest entry.
 * loadClass then tries classes it has already defined, then the system class path, and only then
 * reads the entry's bytes through loadClassData. It defines the class from those bytes and caches
 * it in classes. getResourceAsStream serves entries that are still indexed from their archive
 * before falling back to the parent lookup.
 */
package com.dalsalix.plugin;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * A plug-in class loader
 */

class PluginClassLoader extends ClassLoader {

    /**
     * Holds the open archive and the entry inside it, so the bytes can be read later without
     * scanning the archive again.
     */
    private class PluginClassInfo
    {
        public ZipFile file;
        public ZipEntry entry;
    }

    /**
     * Classes this loader has already defined, keyed by name; loadClass checks this first, so each
     * name is defined only once.
     */
    private Hashtable classes = new Hashtable();
    /**
     * Indexed entries not yet read. .class entries are keyed by dotted class name and other
     * entries by raw entry name; loadClassData removes an entry once it has read it.
     */
    private Hashtable unloadedClasses = new Hashtable();

    /**
     * Search an archive file for classes.
     *
     * @param f The File object representing the archive file
     * @return The value of the Main-Class entry found in the last manifest file, or null
     * @throws IOException if a general I/O error occurs
     */

    public String enumerateClasses(File f) throws IOException
    {
        ZipFile archive = new ZipFile(f);
        Enumeration ents = archive.entries();
        String mainClass = null;
        while (ents.hasMoreElements())
        {
            ZipEntry ent = (ZipEntry) ents.nextElement();
            String entName = ent.getName().toLowerCase();
            // Any entry ending in .mf, in any case, counts as a manifest; if there are several,
            // the last one read sets mainClass, even to null.
            if (entName.endsWith(".mf"))
            {
                mainClass = extractMainClassFromManifest(archive, ent);
            }
            else
            {
                entName = ent.getName();
                if (entName.toLowerCase().endsWith(".class"))
                {
                    entName = entName.replace('/', '.');
                    // Drops the six-character ".class" suffix, so "a/b/C.class" becomes "a.b.C".
                    entName = entName.substring(0, entName.length() - 6);
                }               
                PluginClassInfo classInfo = new PluginClassInfo();
                classInfo.file = archive;
                classInfo.entry = ent;
                // A later entry with the same key replaces an earlier one, including one from an
                // archive enumerated before.
                unloadedClasses.put(entName, classInfo);
            }
        }
        return mainClass;
    }

    /**
     * Search a manifest file for the Main-Class header/value.
     *
     * @param jarfile An archive file containing the manifest file
     * @param entry   The entry descriptor for the manifest file in the archive
     * @return The value of the Main-Class header, or null if not found
     * @throws IOException If a general I/O error occurs
     */

    protected String extractMainClassFromManifest(ZipFile jarfile, ZipEntry entry)
            throws IOException
    {
        String mainClass = null;
        BufferedReader source = new BufferedReader(new InputStreamReader(jarfile.getInputStream(entry)));
        boolean found = false;
        try
        {
            while (!found)
            {
                String line = source.readLine();
                if (line == null)
                    break;
                if (line.startsWith("Main-Class:"))
                {
                    // 11 is the length of "Main-Class:", so "Main-Class: a.b.Main" yields
                    // "a.b.Main".
                    mainClass = line.substring(11).trim();
                    found = true;
                }
            }
        }
        catch (Exception e)
        {
            // mainClass stays null
        }
        source.close();
        return mainClass;
    }

    protected byte[] loadClassData(String name)
    {
        byte[] result = null;
        Object classInfoRec = unloadedClasses.get(name);
        if (classInfoRec != null)
        {
            PluginClassInfo classInfo = (PluginClassInfo) classInfoRec;
            ZipFile archive = classInfo.file;
            ZipEntry classInArchive = classInfo.entry;

            // The buffer is sized from the entry's recorded uncompressed size.
            int byteCount = (int) classInArchive.getSize();
            result = new byte[byteCount];
            try
            {
                InputStream source = archive.getInputStream(classInArchive);
                int nextOffset = 0;
                int bytesSoFar = 0;
                // read may return fewer bytes than asked for, so the loop repeats until the
                // expected count is filled or the stream reports end.
                while ((byteCount > 0) && (bytesSoFar >= 0))
                {
                    bytesSoFar = source.read(result, nextOffset, byteCount);
                    byteCount -= bytesSoFar;
                    nextOffset += bytesSoFar;
                }
                source.close();
            }
            catch (Exception e)
            {
                result = null;
            }
            unloadedClasses.remove(name);   
        }
        return result;
    }

    public InputStream getResourceAsStream(String name)
    {
        InputStream result = null;
        Object classInfoRec = unloadedClasses.get(name);
        if (classInfoRec != null)
        {
            PluginClassInfo classInfo = (PluginClassInfo) classInfoRec;
            ZipFile archive = classInfo.file;
            ZipEntry entryInArchive = classInfo.entry;
            try
            {
                result = archive.getInputStream(entryInArchive);
            }
            catch (IOException e)
            {
                result = null;
            }
        }
        if (result == null)
        {
            result = super.getResourceAsStream(name);
        }
        return result;
    }

    public synchronized Class loadClass(String name, boolean resolve)
            throws ClassNotFoundException
    {
        Class result = (Class) classes.get(name);
        if (result != null)
        {
            return result;
        }
        try
        {
            // The system class path is searched before the archives, so an archive class with the
            // same name as a system class is never defined here.
            return super.findSystemClass(name);
        }
        catch (Exception e)
        {
        }
 
        // Names in the java. package are never defined from archive bytes.
        if (name.startsWith("java."))
        {
            throw new ClassNotFoundException();
        }
        byte[] classData = loadClassData(name);
        if (classData == null)
        {
            throw new ClassNotFoundException();
        }
        
        result = defineClass(name, classData, 0, classData.length);
        classes.put(name, result);
        
        if (resolve)
        {
            resolveClass(result);
        }
        return result;
    }
}
