// Stand-in for the MCR's Java library.
package com.mathworks.toolbox.javabuilder;

/** The CTF source and extraction location of a component; without a location it uses the cache. */
public class MWComponentOptions
{
    private MWCtfSource fCtfSource;
    private MWCtfExtractLocation fExtractLocation= MWCtfExtractLocation.EXTRACT_TO_CACHE;

    public MWComponentOptions(Object[] options)
    {
        for (Object option : options) {
            if (option instanceof MWCtfSource) {
                fCtfSource= (MWCtfSource) option;
            } else if (option instanceof MWCtfExtractLocation) {
                fExtractLocation= (MWCtfExtractLocation) option;
            }
        }
    }

    public MWComponentOptions(MWComponentOptions options)
    {
        this(new Object[] {options.fCtfSource, options.fExtractLocation});
    }

    public MWCtfSource getCtfSource()
    {
        return fCtfSource;
    }

    public void setCtfSource(MWCtfSource ctfSource)
    {
        fCtfSource= ctfSource;
    }

    public MWCtfExtractLocation getExtractLocation()
    {
        return fExtractLocation;
    }
}
