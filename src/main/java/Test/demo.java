package Test;

import com.mathworks.toolbox.javabuilder.Disposable;
import com.mathworks.toolbox.javabuilder.MWComponentOptions;
import com.mathworks.toolbox.javabuilder.MWCtfDirectorySource;
import com.mathworks.toolbox.javabuilder.MWCtfExtractLocation;
import com.mathworks.toolbox.javabuilder.MWException;
import com.mathworks.toolbox.javabuilder.internal.MWComponentInstance;
import com.mathworks.toolbox.javabuilder.internal.MWFunctionSignature;
import com.mathworks.toolbox.javabuilder.internal.MWMCR;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The demo class wraps a MWMCR instance
 * for the <em>demo</em> library.
 * 
 * @see com.mathworks.toolbox.javabuilder.internal.MWMCR
 */
public class demo extends MWComponentInstance<demo>
{
    /**
     * Tracks live instances for disposeAllInstances. The HashSet is not thread-safe, so every
     * access holds the demo.class lock.
     */
    private   static final Set<Disposable> sInstances= new HashSet<Disposable>();
    /**
     * One signature is shared by main and every Test overload, so all of them call the same
     * function.
     */
    private static final MWFunctionSignature sTestSignature= new MWFunctionSignature(1, false, "Test", 3, false);
    /*
     * Construct an instance from an MWMCR and register it so that
     * disposeAllInstances() can free it.
     *
     * @param   mcr instance returned by a TestMCRFactory.newInstance(...) method
     * @throws  MWException if the instance can't be created
     */
    private demo(MWMCR mcr) throws MWException
    {
        // Registration runs only after the base constructor returns, so an instance whose
        // construction throws is never added.
        super(mcr);
        synchronized(demo.class) {
            sInstances.add(this);
        }
    }

    /**
     * Constructs an instance of the <em>demo</em> component.
     * @throws MWException if an instance can't be obtained
     */
    public demo() throws MWException
    {
        this(TestMCRFactory.newInstance());
    }
    
    /**
     * The same directory is both the CTF source and the extraction location. Because a source is
     * set, the factory does not substitute its default.
     */
    private static MWComponentOptions getPathToComponentOptions(String path)
    {
        return new MWComponentOptions(new Object[] {
                                        new MWCtfExtractLocation(path),
                                        new MWCtfDirectorySource(path)});
    }
    
    /**
     * Constructs an instance of the <em>demo</em> component, with
     * the specified path to the directory containing the component's
     * CTF archive, which is also used as the extraction location.
     *
     */
    public demo(String pathToCTF) throws MWException
    {
        this(TestMCRFactory.newInstance( getPathToComponentOptions(pathToCTF)));
    }

    /**
     * Constructs an instance of the <em>demo</em> component,
     * with the specified instance of MWComponentOptions.
     * @throws MWException if an instance can't be obtained
     */
    public demo(MWComponentOptions componentOptions) throws MWException
    {
        // If these options carry no CTF source, the factory uses a copy that holds the
        // class-loader source.
        this(TestMCRFactory.newInstance(componentOptions));
    }

    /**
     * Frees native resources associated with this object
     */
    @Override
    public void dispose()
    {
        // The finally block removes the instance from the registry even when the base dispose
        // throws.
        try {
            super.dispose();
        } finally {
            synchronized(demo.class) {
                sInstances.remove(this);
            }
        }
    }

    /**
     * Creates an MCR instance with the default options and runs the
     * Test function as a main program with the supplied arguments.
     */
    public static void main(String[] args)
    {
        MWMCR mcr= null;
        try {
          mcr= TestMCRFactory.newInstance();
          mcr.runMain( sTestSignature, args);
          mcr.dispose();
        } catch (Throwable t) {
            // Every Throwable, including Errors, is printed and not rethrown, so main never exits
            // through an exception.
            t.printStackTrace();
        }
    }

    /**
     * Frees native resources associated with all instances created so far
     */
    public static void disposeAllInstances()
    {
        synchronized(demo.class) {
            for (Disposable object : sInstances.toArray(new Disposable[0])) {
                object.dispose();
            }
            sInstances.clear();
        }
    }

    /**
     * Provides the interface for calling the <CODE>Test</CODE>
     * MATLAB function where the lhs argument is a List of outputs.
     * 
     * @param lhs List in which to return outputs. Number of outputs (nargout)
     * is determined by allocated size of this List.
     * @param rhs List containing inputs. Number of inputs (nargin)
     * is determined by the allocated size of this List.
     * @throws MWException An error has occurred during the 
     * function call, or while collecting or returning its results.
     */
    public void Test(List lhs, List rhs)
        throws MWException
    {
        fMCR.invoke(lhs, rhs, sTestSignature);
    }

    /**
     * Provides the interface for calling the <CODE>Test</CODE>
     * MATLAB function where the lhs argument is an array of Objects.
     * 
     * @param lhs array in which to return outputs. Number of outputs (nargout)
     * is determined by allocated size of this array.
     * @param rhs array containing inputs. Number of inputs (nargin)
     * is determined by the allocated size of this array.
     * @throws MWException An error has occurred during the 
     * function call, or while collecting or returning its results.
     */
    public void Test(Object[] lhs, Object[] rhs)
        throws MWException
    {
        // Arrays.asList wraps the arrays without copying them, so outputs written to the list land
        // in the caller's lhs array.
        fMCR.invoke(Arrays.asList(lhs), Arrays.asList(rhs), sTestSignature);
    }

    /**
     * Provides the standard interface for calling the <CODE>Test</CODE>
     * MATLAB function.
     * 
     * @param nargout Number of outputs to return.
     * @param rhs The inputs to the M function.
     * @return Array of length nargout containing the function outputs.
     * @throws MWException An error has occurred during the 
     * function call, or while collecting or returning its results.
     */
    public Object[] Test(int nargout, Object... rhs)
        throws MWException
    {
        // nargout sets how many outputs are requested. A negative value throws
        // NegativeArraySizeException before any call is made.
        Object lhs[]= new Object[nargout];
        // The list is a view of lhs, so the outputs fill the array that is returned.
        fMCR.invoke(Arrays.asList(lhs),
                    MWMCR.getRhsCompat(rhs, sTestSignature),
                    sTestSignature);
        return lhs;
    }

}
