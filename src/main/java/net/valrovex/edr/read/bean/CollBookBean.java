package net.valrovex.edr.read.bean;

/**
 * Entity of COLL_BOOK_BEAN (CollBookBeanDao). The app only ever deletes it
 * (BookRepository.deleteCollBook), so it holds just its key.
 */
public class CollBookBean {

    private Long id;

    public CollBookBean(Long id) {
        this.id = id;
    }

    public CollBookBean() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
