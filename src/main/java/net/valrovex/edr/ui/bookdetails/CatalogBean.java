package net.valrovex.edr.ui.bookdetails;

/**
 * One catalog entry (a chapter of a book), stored in CATALOG_BEAN by CatalogBeanDao and carried
 * in download tasks. Filled by hand from NewCatalogBean.data (chapterId = its id).
 */
public class CatalogBean {

    private Long id;
    private int bookId;
    private int chapterId;

    public CatalogBean(Long id, int bookId, int chapterId) {
        this.id = id;
        this.bookId = bookId;
        this.chapterId = chapterId;
    }

    public CatalogBean() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getBookId() {
        return this.bookId;
    }

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    public int getChapterId() {
        return this.chapterId;
    }

    public void setChapterId(int chapterId) {
        this.chapterId = chapterId;
    }
}
