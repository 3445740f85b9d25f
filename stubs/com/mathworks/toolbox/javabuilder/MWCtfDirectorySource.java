// Stand-in for the MCR's Java library.
package com.mathworks.toolbox.javabuilder;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class MWCtfDirectorySource implements MWCtfSource
{
    private final String fPath;

    public MWCtfDirectorySource(String path)
    {
        fPath= path;
    }

    public InputStream open(String name) throws IOException
    {
        return new FileInputStream(new File(fPath, name));
    }
}
