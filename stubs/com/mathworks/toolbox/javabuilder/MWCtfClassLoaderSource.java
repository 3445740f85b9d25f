// Stand-in for the MCR's Java library.
package com.mathworks.toolbox.javabuilder;

import java.io.InputStream;

public class MWCtfClassLoaderSource implements MWCtfSource
{
    private final Class<?> fClass;

    public MWCtfClassLoaderSource(Class<?> cls)
    {
        fClass= cls;
    }

    public InputStream open(String name)
    {
        return fClass.getResourceAsStream(name);
    }
}
