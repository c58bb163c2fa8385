package app.tools;

// Left out of the build (build/left-out.txt): the entries of ToolCatalog whose tool screens are not
// in the build yet, moved here verbatim with their imports; their slots of the 28-entry array stay
// empty (ToolCatalog drops the empty slots) until each moves back with its screen.


final class ToolCatalogPendingCases {
    static void pending(kotlin.Pair[] entries) {
    }
}
