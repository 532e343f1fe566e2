// Stand-in for Play services flags' provider implementation under its R8 name: the binder stub's one
// subclass, which answers the lookups; no file binds the flag service, so none is made here.
package flags;

import app.flags.ipc.FlagServiceStub;

public abstract class FlagServiceBase extends FlagServiceStub implements FlagService {
}
