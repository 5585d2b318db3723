/*
 * Turns lists of category entities, subcategory entities and strings into JSON text and back with
 * Gson, so Room can store a whole list in one text column. Each from-method writes a JSON array
 * and its matching to-method reads that array back. A new Gson instance is built on every call, so
 * the methods share no state.
 */
package com.quatarel.tellme.featureGlossary.data.datasource.local.dao

import androidx.room.TypeConverter
import com.quatarel.tellme.featureGlossary.data.datasource.local.entity.CategoryEntity
import com.quatarel.tellme.featureGlossary.data.datasource.local.entity.SubcategoryEntity
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * The DAO implementations build this converter themselves with its no-arg constructor, so nothing
 * is registered on the database builder.
 */
class SubcategoryListConvertor {

  @TypeConverter
  fun fromCategoryEntityList(value: List<CategoryEntity>): String {
    return Gson().toJson(value)
  }

  @TypeConverter
  fun toCategoryEntityList(json: String): List<CategoryEntity> {
    // Reading into an array class keeps the element type at runtime, which a bare List class would
    // lose; the array is then turned into a list.
    return Gson().fromJson(json, Array<CategoryEntity>::class.java).toList()
  }

  @TypeConverter
  fun fromSubcategoryEntityList(value: List<SubcategoryEntity>): String {
    return Gson().toJson(value)
  }

  @TypeConverter
  fun toSubcategoryEntityList(json: String): List<SubcategoryEntity> {
    return Gson().fromJson(json, Array<SubcategoryEntity>::class.java).toList()
  }

  @TypeConverter
  fun fromStringList(value: List<String>): String {
    return Gson().toJson(value)
  }

  @TypeConverter
  fun toStringList(value: String): List<String> {
    // The anonymous TypeToken subclass carries the List<String> type past erasure, so Gson knows
    // what element type to build.
    return Gson().fromJson(value, object : TypeToken<List<String>>() {}.type)
  }
}
