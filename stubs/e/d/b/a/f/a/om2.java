// Stand-in for an ad-network class TV_MainActivity names; it loads nothing.
package e.d.b.a.f.a;

import android.os.RemoteException;

public class om2 {
    public void z6(s5 listener) throws RemoteException {
    }

    public void Q1(y2 options) throws RemoteException {
    }

    public void g6(xk2 listener) throws RemoteException {
    }

    public om2 C1() throws RemoteException {
        return this;
    }

    public void r1(lo2 request) throws RemoteException {
    }
}
