"""Backend stand-in, share area: teaching achievements (/mobileNotice/getTeachingShow), the
share feed, likes and comments (/teachingSend/addSendInfo, type 14/15/16/17) and collections
(/studentInfo/queryStudentInfo, type 5/7/8), plus the seeded photos (/img/share/<file>).
Seed data: data/share.json, per customerId: "achievements" (owner personId), "shares",
"collections"; likes are lists of personIds, comments are kept as shown.
Replies use the {code, description, content} envelope the app's CheckMessage reads."""
import os
import time

from server import ROUTES, STATE, route
import area_login

IMG = os.path.join(os.path.dirname(os.path.abspath(__file__)), "img", "share")
ACHIEVEMENT, SHARE = 2, 1  # contentType / schoolShareType sent by the app


def typed(path, *types):
    """Registers fn for these values of the "type" param of a path several areas share;
    other types go on to whatever was registered for the path before."""
    def register(fn):
        dispatch = ROUTES.get(path)
        if not hasattr(dispatch, "types"):
            before = dispatch

            def dispatch(req):
                fn_for_type = dispatch.types.get(req.get("type"))
                if fn_for_type:
                    return fn_for_type(req)
                return before(req) if before else {"code": "1", "description": "no such type"}
            dispatch.types = {}
            ROUTES[path] = dispatch
        for t in types:
            dispatch.types[str(t)] = fn
        return fn
    return register


def answer(code, description, content=None):
    out = {"code": str(code), "description": description}
    if content is not None:
        out["content"] = content
    return out


def customer_of(req):
    return area_login.customer_of(req, ("personId", "personid"), ("peopleId", "personid"),
                                  ("teacherId", "personid"))


def area(req, key):
    return STATE["share"][key].setdefault(customer_of(req), [])


def photo_url(req, name):
    return "http://%s.campus-portal.example/img/share/%s" % (customer_of(req), name)


def teacher_of(cid, pid):
    teachers = area_login.customers().get(cid, {}).get("teachers", {}).values()
    return next((t for t in teachers if t["personid"] == pid), {})


def page(items, index, size):
    return items[index * size:(index + 1) * size]


def find(req, kind, item_id):
    key, id_key = ("achievements", "teachingShowId") if kind == ACHIEVEMENT else ("shares", "schoolShareId")
    return next((i for i in area(req, key) if i[id_key] == item_id), None)


def collected_by(req, kind, item_id):
    return [c for c in area(req, "collections") if c["schoolShareType"] == kind and c["schoolShareId"] == item_id]


def achievement_json(req, a, pid):
    coll = collected_by(req, ACHIEVEMENT, a["teachingShowId"])
    return {"teachingShowId": a["teachingShowId"], "text": a["text"], "noticeTime": a["noticeTime"],
            "isLike": int(pid in a["likes"]), "goodNum": len(a["likes"]),
            "isCollect": int(any(c["peopleId"] == pid for c in coll)), "collectionNum": len(coll),
            "comment": [{"personName": c["personName"], "dictName": c["dictName"], "commentsText": c["text"]}
                        for c in a["comments"]],
            "photopath": [{"img": photo_url(req, p)} for p in a["photos"]]}


def share_json(req, s, pid):
    coll = collected_by(req, SHARE, s["schoolShareId"])
    out = {k: s[k] for k in ("schoolShareId", "schoolShareTitle", "schoolShareContent", "personName",
                             "photos", "sex", "insertTime", "shareType")}
    out.update({"schoolName": area_login.customers()[customer_of(req)]["customerName"],
                "isLike": int(pid in s["likes"]), "zanNum": len(s["likes"]),
                "isCollect": int(any(c["peopleId"] == pid for c in coll)), "collectNum": len(coll),
                "comments": [{"studentName": c["personName"], "dictName": c["dictName"], "content": c["text"]}
                             for c in s["comments"]],
                "photolist": [{"img": photo_url(req, p)} for p in s["photolist"]]})
    return out


@route("/mobileNotice/getTeachingShow")
def teaching_show(req):
    pid = req.int("teacherId", req.int("peopleId"))
    mine = [a for a in area(req, "achievements") if a["personId"] == pid]
    shown = page(mine, req.int("pageIndex", 1) - 1, req.int("pageSize", 5))
    return answer(0, "成功", [achievement_json(req, a, pid) for a in shown])


@typed("/teachingSend/addSendInfo", 14)
def share_feed(req):
    pid = req.int("peopleId")
    shown = page(area(req, "shares"), req.int("pageIndex"), req.int("pageNum", 10))
    return answer(0, "成功", [share_json(req, s, pid) for s in shown])


@typed("/teachingSend/addSendInfo", 17)
def like(req):
    item = find(req, req.int("contentType"), req.int("contentId"))
    pid = req.int("peopleId")
    if item is None:
        return answer(2, "内容不存在")
    if pid in item["likes"]:
        item["likes"].remove(pid)
        return answer(1, "已取消赞")
    item["likes"].append(pid)
    return answer(0, "点赞成功")


@typed("/teachingSend/addSendInfo", 15, 16)
def comment(req):
    item = find(req, ACHIEVEMENT if req.get("type") == "16" else SHARE, req.int("schoolShareId"))
    text = (req.get("commentContent") or "").strip()
    if item is None:
        return answer(2, "内容不存在")
    if not text:
        return answer(1, "评论内容不能为空")
    item["comments"].append({"personName": teacher_of(customer_of(req), req.int("personId")).get("userName", ""),
                             "dictName": "老师", "text": text})
    return answer(0, "评论成功")


@typed("/studentInfo/queryStudentInfo", 5)
def collect(req):
    kind, item_id, pid = req.int("schoolShareType"), req.int("schoolShareId"), req.int("peopleId")
    if find(req, kind, item_id) is None:
        return answer(2, "内容不存在")
    if any(c["peopleId"] == pid for c in collected_by(req, kind, item_id)):
        return answer(1, "您已收藏过")
    state = STATE["share"]
    area(req, "collections").append({"collectionId": state["nextCollectionId"], "peopleId": pid,
                                     "schoolShareType": kind, "schoolShareId": item_id,
                                     "inserttime": int(time.time() * 1000)})
    state["nextCollectionId"] += 1
    return answer(0, "收藏成功")


@typed("/studentInfo/queryStudentInfo", 7)
def collections(req):
    pid = req.int("peopleId")
    mine = sorted((c for c in area(req, "collections") if c["peopleId"] == pid),
                  key=lambda c: -c["collectionId"])
    school = area_login.customers()[customer_of(req)]["customerName"]
    out = []
    for c in page(mine, req.int("pageIndex"), req.int("pageNum", 5)):
        item = find(req, c["schoolShareType"], c["schoolShareId"])
        if c["schoolShareType"] == ACHIEVEMENT:
            author = teacher_of(customer_of(req), item["personId"])
            title, person, text, photos = "教学成果", author.get("userName", ""), item["text"], item["photos"]
            head, sex = author.get("headImageUrl", ""), author.get("userGender", 1)
        else:
            title, person, text, photos = item["schoolShareTitle"], item["personName"], item["schoolShareContent"], item["photolist"]
            head, sex = item["photos"], int(item["sex"])
        out.append({"collectionId": c["collectionId"], "schoolShareTitle": title, "personName": person,
                    "schoolShareContent": text, "inserttime": c["inserttime"], "schoolName": school,
                    "photos": head, "sex": sex, "photolist": [{"img": photo_url(req, p)} for p in photos]})
    return answer(0, "成功", out)


@typed("/studentInfo/queryStudentInfo", 8)
def remove_collection(req):
    items = area(req, "collections")
    found = [c for c in items if c["collectionId"] == req.int("collectionId")]
    if not found:
        return answer(1, "收藏不存在")
    items.remove(found[0])
    return answer(0, "删除成功")


def serve_photo(path):
    def photo(req):
        with open(path, "rb") as f:
            return f.read()
    return photo


for name in os.listdir(IMG):
    route("/img/share/" + name)(serve_photo(os.path.join(IMG, name)))
