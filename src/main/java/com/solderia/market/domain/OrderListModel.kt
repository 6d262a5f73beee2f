/*
 * Represents one page of orders. total is the overall order count, pageSize is the page length,
 * and list holds the OrderModel entries for this page. In the sample, total is 15 and pageSize is
 * 5, and list has five entries.
 */
package com.solderia.market.domain

class OrderListModel
{

    /**
     * total : 15
     * pageSize : 5
     * list : [{"id":"18","ordersn":"20181129183231","price":"189.94","dispatchtype":"0","status":"2","sendtype":"1","createtime":"1543487551","goods":[{"image":"images/2/2018/11/aBsXCo3Hc5EvIO7w52S7Si73Me7hWI.jpg","price":"0.01","total":"4","title":"终极版"},{"image":"images/2/2018/11/cpIpXa8Xk2niooKI59jU4cDKYYp1p1.png","price":"0.01","total":"1","title":"猕猴桃"}]},{"id":"17","ordersn":"20181129182350","price":"189.90","dispatchtype":"0","status":"0","sendtype":"2","createtime":"1543487035","goods":[{"image":"images/2/2018/11/cpIpXa8Xk2niooKI59jU4cDKYYp1p1.png","price":"0.01","total":"1","title":"猕猴桃"},{"image":"images/2/2018/11/aBsXCo3Hc5EvIO7w52S7Si73Me7hWI.jpg","price":"0.01","total":"2","title":"决定发发布"},{"image":"images/2/2018/11/VO4wGS4GogdYEUkuHOdWhWqHOeWwtz.jpg","price":"0.01","total":"1","title":"画法师傅"},{"image":"images/2/2018/11/cpIpXa8Xk2niooKI59jU4cDKYYp1p1.png","price":"5.00","total":"37","title":"猕猴桃"}]},{"id":"15","ordersn":"20181128210613","price":"0.01","dispatchtype":"0","status":"0","sendtype":"1","createtime":"1543409173","goods":[{"image":"images/2/2018/11/cpIpXa8Xk2niooKI59jU4cDKYYp1p1.png","price":"0.01","total":"1","title":"猕猴桃"}]},{"id":"14","ordersn":"20181128201358","price":"0.01","dispatchtype":"0","status":"0","sendtype":"1","createtime":"1543406038","goods":[{"image":"images/2/2018/11/cpIpXa8Xk2niooKI59jU4cDKYYp1p1.png","price":"0.01","total":"1","title":"猕猴桃"}]},{"id":"13","ordersn":"20181127151314","price":"189.90","dispatchtype":"0","status":"2","sendtype":"1","createtime":"1543302794","goods":[{"image":"images/2/2018/11/4xqT42X2Y2R3QlUtyQ7R9BNYn3qoQC.jpg","price":"0.01","total":"5","title":"哈密瓜"},{"image":"images/2/2018/11/VO4wGS4GogdYEUkuHOdWhWqHOeWwtz.jpg","price":"0.01","total":"9","title":"画法师傅"},{"image":"images/2/2018/11/cpIpXa8Xk2niooKI59jU4cDKYYp1p1.png","price":"0.01","total":"1","title":"猕猴桃"}]}]
     */

    var total: Int = 0
    // Left at its default of 0 until assigned, so any page-count arithmetic must guard against
    // dividing by zero; for example, 15 orders at 5 per page give 3 pages.
    var pageSize: Int = 0
    // Starts as an empty list rather than null, so iterating it needs no null check, and a page
    // with no orders stays empty.
    var list: java.util.ArrayList<OrderModel> = java.util.ArrayList<OrderModel>()
}
