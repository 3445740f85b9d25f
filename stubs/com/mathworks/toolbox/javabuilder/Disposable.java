// Stand-in for the MCR's Java library.
package com.mathworks.toolbox.javabuilder;

public interface Disposable
{
    void dispose();
}
