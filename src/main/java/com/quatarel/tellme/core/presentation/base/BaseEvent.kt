/*
 * Open, empty base class for event types to extend.
 */
package com.quatarel.tellme.core.presentation.base

open class BaseEvent
