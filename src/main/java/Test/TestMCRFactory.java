package Test;

import com.mathworks.toolbox.javabuilder.MWComponentOptions;
import com.mathworks.toolbox.javabuilder.MWCtfClassLoaderSource;
import com.mathworks.toolbox.javabuilder.MWCtfExtractLocation;
import com.mathworks.toolbox.javabuilder.MWException;
import com.mathworks.toolbox.javabuilder.internal.MWMCR;

/**
 * The TestMCRFactory class provides a static method, newInstance, for
 * constructing MCR instances for the Test component.
 * 
 * @see com.mathworks.toolbox.javabuilder.internal.MWMCR
 */
public class TestMCRFactory 
{
    /**
     * Passed to MWMCR.newInstance together with sComponentName to identify this component.
     */
    private static final String     sComponentId= "Test_E08D06CDDCF24C34CAE1BCAA965926B6";
    private static final String sComponentName= "Test";
    /**
     * Shared by every no-argument call: extract to the cache and read the CTF through this class's
     * class loader.
     */
    private static final MWComponentOptions sDefaultComponentOptions= new MWComponentOptions(new Object[] {
          MWCtfExtractLocation.EXTRACT_TO_CACHE,
          new MWCtfClassLoaderSource(TestMCRFactory.class)
    });

    private TestMCRFactory()
    {
            // Never called: this class should only be accessed through its
            // static newInstance() method.
    }

    /**
     * Creates an MCR instance for the Test component with the specified
     * options. If the options carry no CTF source, the default one is used.
     *
     * @return an MCR instance for the Test component
     * @throws MWException if the instance could not be created
     */
    public static MWMCR newInstance(MWComponentOptions componentOptions) throws MWException {
        // fall back to the default CTF source
        if (null == componentOptions.getCtfSource()) {
            // Build a new options object instead of calling setCtfSource on the argument, so the
            // caller's object is not changed. A null argument fails one line earlier with a
            // NullPointerException.
            componentOptions= new MWComponentOptions(componentOptions);
            componentOptions.setCtfSource(sDefaultComponentOptions.getCtfSource());
        }
        // construct
        return MWMCR.newInstance(componentOptions, TestMCRFactory.class, sComponentName,
                                 sComponentId, new int[] {9, 3, 0});
    }

    /**
     * As in {@link #newInstance(com.mathworks.toolbox.javabuilder.MWComponentOptions)}
     * but utilizing a default set of options.
     */
    public static MWMCR newInstance() throws MWException {
        // Passes the shared static defaults.
        return newInstance(sDefaultComponentOptions);
    }

}
