// Stand-in for the MCR's Java library.
package com.mathworks.toolbox.javabuilder.internal;

import com.mathworks.toolbox.javabuilder.Disposable;

/** The base of a component class: it holds the component's MCR instance. */
public class MWComponentInstance<T> implements Disposable
{
    protected final MWMCR fMCR;

    public MWComponentInstance(MWMCR mcr)
    {
        fMCR= mcr;
    }

    public void dispose()
    {
        fMCR.dispose();
    }
}
