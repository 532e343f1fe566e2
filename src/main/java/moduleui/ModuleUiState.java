/*
 * Immutable pair of a loading flag and a module list, both returned as given. The list is neither
 * copied nor checked for null, so the caller's list is shared.
 */
package moduleui;

import java.util.List;

import com.albelix.module.Module;

/**
 * What a module list screen shows: the modules, or a loading indicator while they are fetched.
 */
public final class ModuleUiState {
    private final boolean loading;
    private final List<Module> modules;

    public ModuleUiState(boolean loading, List<Module> modules) {
        this.loading = loading;
        this.modules = modules;
    }

    public boolean getLoading() {
        return loading;
    }

    public List<Module> getModules() {
        return modules;
    }
}
