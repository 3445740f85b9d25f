// Stand-in for the MCR's Java library.
package com.mathworks.toolbox.javabuilder.internal;

/** A MATLAB function's name and numbers of outputs and inputs; MWMCR reads the name. */
public class MWFunctionSignature
{
    final String fName;

    public MWFunctionSignature(int nargout, boolean varargout, String name, int nargin, boolean varargin)
    {
        fName= name;
    }
}
