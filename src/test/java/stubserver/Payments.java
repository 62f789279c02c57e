package stubserver;

/**
 * Tests only: does for an order what the pay service's notice would, which can't come here. The replacement server
 * itself never marks an order paid.
 */
public final class Payments {

    private Payments() {
    }

    /** Marks the unpaid order paid and credits its coins or VIP days; false if there is no such order. */
    public static boolean markPaid(BookServer server, String no) {
        Api api = server.api;
        synchronized (api) {
            Api.Order o = api.orders.stream().filter(x -> x.no.equals(no) && !x.paid).findFirst().orElse(null);
            Api.User u = o == null ? null : api.user(o.uid);
            if (u == null) {
                return false;
            }
            o.paid = true;
            u.coins += o.product.coins;
            if (o.product.days > 0) {
                u.vipUntil = Math.max(u.vipUntil, Api.now()) + o.product.days * 86400L;
            }
            return true;
        }
    }
}
