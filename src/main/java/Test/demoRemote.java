package Test;

import com.mathworks.toolbox.javabuilder.pooling.Poolable;

import java.rmi.RemoteException;

/**
 * The demoRemote interface specifies the RMI-exposed
 * methods of the <em>demo</em> component.
 */
public interface demoRemote extends Poolable
{

    /**
     * Frees native resources associated with the remote server object
     */
    void dispose() throws RemoteException;

    /**
     * As in {@link demo#Test( int, Object...)}.
     */
    public Object[] Test( int nargout, Object ... rhs)
    throws RemoteException;

}
