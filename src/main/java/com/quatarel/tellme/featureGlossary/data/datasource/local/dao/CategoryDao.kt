/*
 * Reads and writes categories and their subcategories in the local Room database. Batch inserts go
 * through insertCategoriesWithTransaction, so categories and subcategories are written in one
 * transaction, and REPLACE overwrites rows that share a primary key. getNestedCategories builds
 * the domain tree: it loads root rows whose parent_id is NULL along with their relations, then
 * runs a further getCategoryWithChildren lookup for each child and converts that child with its
 * parent's id. The remaining methods are single-statement queries, updates and deletes on the
 * categories and subcategories tables.
 */
package com.quatarel.tellme.featureGlossary.data.datasource.local.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.quatarel.tellme.featureGlossary.data.datasource.local.entity.CategoryEntity
import com.quatarel.tellme.featureGlossary.data.datasource.local.entity.CategoryWithChildren
import com.quatarel.tellme.featureGlossary.data.datasource.local.entity.SubcategoryEntity
import com.quatarel.tellme.featureGlossary.data.datasource.local.entity.toCategory
import com.quatarel.tellme.featureGlossary.domain.model.Category

@Dao
interface CategoryDao {
    @Transaction
    suspend fun insertCategoriesWithTransaction(categories: List<CategoryEntity>, subcategories: List<SubcategoryEntity>) {
        insertCategories(categories)
        if (subcategories.isNotEmpty()) {
            insertSubcategories(subcategories)
        }
    }

    @Query("SELECT * FROM categories")
    suspend fun getAllCategories(): List<CategoryEntity>

    @Query("SELECT * FROM categories WHERE id = :categoryId")
    suspend fun getCategoryById(categoryId: String): CategoryEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertCategories(categories: List<CategoryEntity>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertCategory(category: CategoryEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertSubcategories(subcategories: List<SubcategoryEntity>)

    @Update(onConflict = OnConflictStrategy.REPLACE)
    suspend fun updateCategory(category: CategoryEntity)

    @Delete
    suspend fun deleteCategory(category: CategoryEntity)

    @Query("DELETE FROM categories WHERE id = :categoryId")
    suspend fun deleteCategoryById(categoryId: String)

    @Query("DELETE FROM categories")
    suspend fun clearAllCategories()

    @Query("SELECT COUNT(*) FROM categories")
    suspend fun getCategoriesCount(): Int


    @Transaction
    @Query("SELECT * FROM categories WHERE parent_id IS NULL")
    suspend fun getAllRootCategoriesWithChildren(): List<CategoryWithChildren>

    @Transaction
    @Query("SELECT * FROM categories WHERE id = :categoryId")
    suspend fun getCategoryWithChildren(categoryId: Int): CategoryWithChildren?

    @Query("SELECT * FROM categories WHERE parent_id = :parentId")
    suspend fun getDirectChildren(parentId: Int): List<CategoryEntity>

    // Подкатегории
    @Query("SELECT * FROM subcategories WHERE category_id = :subcategoryId")
    suspend fun getSubcategoriesByCategoryId(subcategoryId: Int): List<SubcategoryEntity>

    /**
     * Room binds the Boolean as 0 or 1; an id with no matching row updates nothing.
     */
    @Query("UPDATE categories SET has_purchased = :hasPurchased WHERE id = :categoryId")
    suspend fun updateHasPurchasedStateInCategory(
        categoryId: Int,
        hasPurchased: Boolean
    )

    /**
     * Matches on a substring: an empty query matches every non-null title, and % or _ inside the
     * query act as wildcards.
     */
    @Query("SELECT * FROM categories WHERE title LIKE '%' || :query || '%'")
    suspend fun searchCategoriesByTitle(query: String): List<CategoryEntity>

    @Transaction
    suspend fun getNestedCategories(): List<Category> {
        // 1. Получаем все корневые категории со всеми связанными данными
        return getAllRootCategoriesWithChildren().map { rootCategory ->
            buildNestedCategory(rootCategory)
        }
    }

    /**
     * Expands only one level: each child is reloaded by id, but buildNestedCategory is not called
     * on it, so deeper rows reach toCategory as fetched. For example, a root with three children
     * costs three extra lookups.
     */
    private suspend fun buildNestedCategory(category: CategoryWithChildren): Category {
        val domainCategory = category.toCategory()

        if (category.subcategories.isNullOrEmpty()) {
            return domainCategory
        }

        // If a child's id finds no row, its subcategories and lists are passed as null.
        val nestedSubcategories = category.subcategories.map { subEntity ->
            // 2. Для каждой подкатегории получаем её сущности
            val subWithChildren = getCategoryWithChildren(subEntity.id)

            // 3. Преобразуем CategoryEntity в дочернюю подкатегорию
            CategoryWithChildren(
                subEntity,
                subWithChildren?.subcategories,
                subWithChildren?.lists
            ).toCategory(category.category.id) // Используем extension функцию
        }

        return domainCategory.copy(subcategories = nestedSubcategories)
    }
}
