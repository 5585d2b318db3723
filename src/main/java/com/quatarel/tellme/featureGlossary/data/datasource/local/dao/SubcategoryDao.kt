/*
 * Gives Room access to the subcategories table: inserts that replace rows sharing a primary key,
 * lookups and deletions by the owning category_id, deletion by id or by entity, and a full clear.
 */
package com.quatarel.tellme.featureGlossary.data.datasource.local.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.quatarel.tellme.featureGlossary.data.datasource.local.entity.SubcategoryEntity

@Dao
interface SubcategoryDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertSubcategories(subcategories: List<SubcategoryEntity>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertSubcategory(subcategory: SubcategoryEntity)

    @Query("SELECT * FROM subcategories WHERE category_id = :categoryId")
    suspend fun getSubcategoriesByCategoryId(categoryId: Int): List<SubcategoryEntity>

    @Delete
    suspend fun deleteSubcategory(subcategory: SubcategoryEntity)

    @Query("DELETE FROM subcategories WHERE id = :subcategoryId")
    suspend fun deleteSubcategoryById(subcategoryId: Int)

    /**
     * Removes every subcategory of one category in a single statement; an id with no matching rows
     * deletes nothing.
     */
    @Query("DELETE FROM subcategories WHERE category_id = :categoryId")
    suspend fun deleteSubcategoriesByCategoryId(categoryId: Int)

    @Query("DELETE FROM subcategories")
    suspend fun clearAllSubcategories()
}
