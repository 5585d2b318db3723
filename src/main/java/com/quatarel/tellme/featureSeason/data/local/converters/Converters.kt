/*
 * Room type converters that store grammar-rule, step-summary and word lists, and a loose value, as
 * JSON text through one shared Gson instance. Each to- method parses with a TypeToken so the list
 * element types survive erasure.
 */
package com.quatarel.tellme.featureSeason.data.local.converters

import androidx.room.ProvidedTypeConverter
import androidx.room.TypeConverter
import com.quatarel.tellme.featureSeason.domain.model.GrammarRuleModel
import com.quatarel.tellme.featureSeason.domain.model.StepsSummaryModel
import com.quatarel.tellme.featureSeason.domain.model.WordModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * Room does not create this class itself; an instance must be registered on the database builder
 * with addTypeConverter.
 */
@ProvidedTypeConverter
class Converters {
    private val gson = Gson()

    @TypeConverter
    fun fromGrammarRuleList(value: List<GrammarRuleModel>?): String {
        // A null list is written as the text "null", which toGrammarRuleList parses back to null.
        return gson.toJson(value)
    }

    @TypeConverter
    fun toGrammarRuleList(value: String?): List<GrammarRuleModel>? {
        // Null columns skip Gson and stay null.
        if (value == null) return null
        val listType = object : TypeToken<List<GrammarRuleModel>>() {}.type
        return gson.fromJson(value, listType)
    }

    @TypeConverter
    fun fromStepsSummaryList(value: List<StepsSummaryModel>?): String {
        return gson.toJson(value)
    }

    @TypeConverter
    fun toStepsSummaryList(value: String?): List<StepsSummaryModel>? {
        if (value == null) return null
        val listType = object : TypeToken<List<StepsSummaryModel>>() {}.type
        return gson.fromJson(value, listType)
    }

    @TypeConverter
    fun fromWordModelList(value: List<WordModel>?): String {
        return gson.toJson(value)
    }

    @TypeConverter
    fun toWordModelList(value: String?): List<WordModel>? {
        if (value == null) return null
        val listType = object : TypeToken<List<WordModel>>() {}.type
        return gson.fromJson(value, listType)
    }

    // Type converters for Any? types
    @TypeConverter
    fun fromGamificationAny(value: Any?): String? = gson.toJson(value)

    @TypeConverter
    fun toGamificationAny(value: String?): Any? {
        if (value == null) return null
        // Parses the text as a JSON object; under Gson defaults its numeric values come back as
        // Double.
        val mapType = object : TypeToken<Map<String, Any?>>() {}.type
        return gson.fromJson(value, mapType)
    }
}
