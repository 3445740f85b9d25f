// Stand-in for the MCR's Java library.
package com.mathworks.toolbox.javabuilder;

import java.io.IOException;
import java.io.InputStream;

/** Where a component's CTF archive is read from. */
public interface MWCtfSource
{
    /** Opens the archive of that name, or returns null when there is none. */
    InputStream open(String name) throws IOException;
}
