/*
 * Media types a question option can carry, parsed from lowercase strings by getQuestionOptionType.
 */
package com.quatarel.tellme.core.common.util.helper

enum class QuestionOptionType { TEXT, IMAGE, AUDIO, VIDEO }
