package altalio.dto;

/**
 * One nearby-place category: the name shown and the id used as the maps query.
 */
public class CategoryModel {
    private String categoryName;
    private String categoryId;

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }
}
