/*
 * Empty final class with no fields, methods or nested types; nothing here runs or holds state.
 */
package com.quatarel.tellme.core.common;

public final class App_ComponentTreeDeps {
}
