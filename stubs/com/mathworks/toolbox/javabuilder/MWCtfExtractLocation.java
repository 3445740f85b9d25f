// Stand-in for the MCR's Java library.
package com.mathworks.toolbox.javabuilder;

/** Where a CTF archive is extracted: a directory, or the MCR's cache. */
public class MWCtfExtractLocation
{
    public static final MWCtfExtractLocation EXTRACT_TO_CACHE= new MWCtfExtractLocation(null);
    private final String fPath;

    public MWCtfExtractLocation(String path)
    {
        fPath= path;
    }

    /** The directory, or null for the cache. */
    public String getPath()
    {
        return fPath;
    }
}
