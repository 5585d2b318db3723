/*
 * Marker interface that a screen state must implement to be the S of BaseViewModel.
 */
package com.quatarel.tellme.core.presentation.base

interface BaseState
