// Stand-in for the MCR's Java library.
package com.mathworks.toolbox.javabuilder.remoting;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Exposes a component instance over RMI through one of its remote interfaces. */
public class RemoteProxy
{
    /** RMI holds exported objects only weakly, so the proxies are kept here. */
    private static final List<Remote> sExported= Collections.synchronizedList(new ArrayList<Remote>());

    /**
     * Exports a proxy that implements remoteInterface by calling impl's public method of the same name
     * and parameter types, and returns its stub. What impl throws reaches the client in a RemoteException.
     */
    public static <T extends Remote> T newProxyFor(Object impl, Class<T> remoteInterface) throws RemoteException
    {
        Remote proxy= (Remote) Proxy.newProxyInstance(remoteInterface.getClassLoader(),
            new Class<?>[] {remoteInterface}, (object, method, args) -> {
                try {
                    return impl.getClass().getMethod(method.getName(), method.getParameterTypes()).invoke(impl, args);
                } catch (InvocationTargetException e) {
                    throw new RemoteException(e.getCause().toString(), e.getCause());
                }
            });
        sExported.add(proxy);
        return remoteInterface.cast(UnicastRemoteObject.exportObject(proxy, 0));
    }
}
