/*
 * Marker interface, with no members, for route types.
 */
package com.quatarel.tellme.core.presentation.base

interface BaseRoute
