"""Backend stand-in, chat area: the teacher's contacts (one-to-one students and classes), a
class's members, the teaching sends (homework, praise, comment, scores) and the course list of
/teachingSend/addSendInfo, the group message of /imUserManage/chatSingle; and the chat
server's message store used by the chat SDK stand-in (stubs/java/com/hyphenate/chat):
/stub/chat/send and /stub/chat/messages.
Seed data: data/chat.json ("schools" by customerId: "students" by studentId, "classes" by
classPeriodId with their "students" and "teachers" (personIds), "oto" personId -> studentIds,
"courses" with the teacher's personId and students; "messages" the chat messages kept; "sent"
what addSendInfo received). Chat accounts: data/login.json "chatAccounts"."""
import json
import time

from area_share import typed
from server import STATE, route, reply, refuse

# what each addSendInfo type must name: a student, a class period, or both
NEEDS = {"1": ("classPeriodId",), "2": ("studentId", "courseId"), "4": ("studentId",), "5": ("studentId",),
         "6": ("studentId", "classPeriodId"), "7": ("studentId", "courseId"), "9": ("studentId", "classPeriodId")}


def data():
    return STATE["chat"]


def school(req):
    cid = req.get("customerId") or req.get("customerid") or req.customer
    return cid, data()["schools"].get(cid)


def chat_accounts():
    return STATE["login"]["chatAccounts"]


def student_row(sid, s, gender_as_text):
    return {"studentName": s["studentName"], "studentId": sid if gender_as_text else int(sid),
            "contactMobile": s["contactMobile"], "groupId": s.get("groupId", ""), "headImg": s.get("headImg", ""),
            "gender": str(s["gender"]) if gender_as_text else s["gender"]}


@route("/imUserManage/getClsStuInfo")
def contacts(req):
    cid, sch = school(req)
    if not sch:
        return {"courseGrade": [], "oto": []}
    person = str(req.int("personId"))
    classes = [{"classPeriodId": int(k), "classPeriodName": c["classPeriodName"], "headImg": c.get("headImg", "")}
               for k, c in sch["classes"].items() if int(person) in c["teachers"]]
    oto = [student_row(sid, sch["students"][sid], True) for sid in sch["oto"].get(person, [])]
    return {"courseGrade": classes, "oto": oto}


@route("/imUserManage/getStudents")
def class_students(req):
    cid, sch = school(req)
    cls = sch and sch["classes"].get(req.get("classPeriodId") or "")
    if not cls:
        return {"students": []}
    return {"students": [student_row(sid, sch["students"][sid], False) for sid in cls["students"]]}


@typed("/teachingSend/addSendInfo", 3)
def vip_courses(req):
    """The courses the teacher gives this student."""
    cid, sch = school(req)
    person, sid = req.int("personId"), req.get("studentId")
    return {"content": [{"courseId": c["courseId"], "courseName": c["courseName"]} for c in (sch or {}).get("courses", [])
                        if c["personId"] == person and sid in c["students"]]}


@typed("/teachingSend/addSendInfo", *NEEDS)
def add_send_info(req):
    cid, sch = school(req)
    if not sch:
        return refuse("学校不存在")
    for name in NEEDS[req.get("type")]:
        value = req.get(name)
        table = {"studentId": sch["students"], "classPeriodId": sch["classes"]}.get(name)
        if not value or (table is not None and value not in table):
            return refuse("参数错误: " + name)
    record = {k: req.get(k) for k in req.params}
    record["customerId"] = cid
    data()["sent"].append(record)
    return reply(None, "发送成功")


def store_message(frm, to, chat_type, body, when, attributes):
    data()["messages"].append({"from": frm, "to": to, "chatType": chat_type, "body": body,
                               "time": when, "attributes": attributes})


@route("/imUserManage/chatSingle")
def chat_single(req):
    frm, content = req.get("chatFrom"), req.get("content")
    if frm not in chat_accounts() or not content:
        return refuse("发送失败")
    to = [u for u in (req.get("chatGet") or "").split(",") if u in chat_accounts()]
    for user in to:
        store_message(frm, user, "Chat", content, int(time.time() * 1000), {})
    return reply({"count": len(to)}, "发送成功")


@route("/stub/chat/send")
def chat_send(req):
    frm, to, chat_type = req.get("from"), req.get("to"), req.get("chatType") or "Chat"
    if frm not in chat_accounts() or not to or (chat_type == "Chat" and to not in chat_accounts()):
        return {"code": 500, "message": "user not found"}
    store_message(frm, to, chat_type, req.get("body") or "", req.int("time", int(time.time() * 1000)),
                  json.loads(req.get("attributes") or "{}"))
    return {"code": 0, "message": "ok"}


@route("/stub/chat/messages")
def chat_messages(req):
    user = req.get("username")
    return {"messages": [m for m in data()["messages"] if user in (m["from"], m["to"])]}


@route("/stub/chat/sent")
def chat_sent(req):
    """What addSendInfo has received, for checks."""
    return {"sent": data()["sent"]}
