"""Backend stand-in, classtable area: the timetable (month marks and a day's lessons), the
school notices (paged; a served page counts as read, which the login reply's
schoolNotifyMsgNums follows) and the teacher's growth records and evaluations.
Seed data: data/classtable.json ("lessons" by customer and userID, dated relative to the month
the seed is loaded; "notices" by customer; "growth" by personid)."""
import calendar
import datetime

from server import STATE, route, reply, refuse
import area_login
from area_login import counter, customers

NO_TABLE = "没有您的课表"


def data():
    return STATE["classtable"]


def customer_of(req, person_key="personid"):
    return area_login.customer_of(req, (person_key, "personid"), ("userid", "userID"))


def lesson_date(when):
    """[months after the seed month, day] as a date."""
    if "_loaded" not in data():
        data()["_loaded"] = datetime.date.today().replace(day=1)
    start = data()["_loaded"]
    months = start.year * 12 + start.month - 1 + when[0]
    year, month = divmod(months, 12)
    return datetime.date(year, month + 1, min(when[1], calendar.monthrange(year, month + 1)[1]))


def lessons_of(req):
    """The teacher's lessons, or None when this school keeps no timetable for them."""
    return data()["lessons"].get(customer_of(req), {}).get(str(req.int("userid")))


@route("/mobile/classtable/monthlesson")
def month_lesson(req):
    lessons = lessons_of(req)
    if lessons is None:
        return refuse(NO_TABLE)
    year, month = req.int("year"), req.int("month")  # month as java.util.Calendar counts, from 0
    have, stop = set(), set()
    for lesson in lessons:
        day = lesson_date(lesson["when"])
        if (day.year, day.month - 1) == (year, month):
            have.add(day.day)
            if lesson["isStop"]:
                stop.add(day.day)
    return {"requestStatus": 0, "requstStatusMsg": "成功", "requsetMonthIndex": month,
            "haveLesson": sorted(have), "stopLesson": sorted(stop)}


@route("/mobile/classtable/lessondetail")
def lesson_detail(req):
    lessons = lessons_of(req)
    if lessons is None:
        return refuse(NO_TABLE)
    date = req.get("date", "")
    rows = []
    for lesson in sorted(lessons, key=lambda l: l["courseTime"]):
        if lesson_date(lesson["when"]).isoformat() == date:
            row = {k: v for k, v in lesson.items() if k not in ("when", "leaves")}
            row["askForLeavePersonNums"] = str(len(lesson["leaves"]))
            rows.append(row)
    return {"requestStatus": 0, "requstStatusMsg": "成功", "date": date,
            "courseCount": len(rows), "data": rows}


def notices(cid):
    return sorted(data()["notices"].get(cid, []), key=lambda n: -n["noticeTime"])


@counter("schoolNotifyMsgNums")
def unread_notices(cid, teacher):
    return sum(1 for n in notices(cid) if teacher["personid"] not in n["readBy"])


@route("/mobileNotice/getTeacherNoticeMessage")
def teacher_notices(req):
    cid = customer_of(req, "teacherId")
    customer = customers().get(cid)
    if customer is None:
        return {"content": []}
    size, index = max(req.int("pageSize", 5), 1), max(req.int("pageIndex", 1), 1)
    page = notices(cid)[(index - 1) * size:index * size]
    areas = {a["schoolAreaID"]: a["schoolAreaName"] for a in customer["schoolArea"]}
    teacher = req.int("teacherId")
    for n in page:
        if teacher not in n["readBy"]:
            n["readBy"].append(teacher)
    return {"content": [{"noticeTime": n["noticeTime"], "schoolName": areas.get(n["schoolAreaID"], ""),
                         "parentSchoolName": customer["customerName"], "noticeContent": n["noticeContent"],
                         "schoolLogo": customer["schoolLogo"]} for n in page]}


def growth(req):
    return data()["growth"].get(str(req.int("teacherId")), {"likes": 0, "records": [], "evaluations": []})


def paged(items, req):
    size, index = max(req.int("pageSize", 10), 1), max(req.int("pageIndex", 1), 1)
    items = sorted(items, key=lambda i: -i["insertTime"])
    return items[(index - 1) * size:index * size]


@route("/mobileNotice/getRecordInfoByPersonId")
def growth_records(req):
    g = growth(req)
    kinds = [sum(1 for r in g["records"] if r["growupType"] == t) for t in (1, 2, 3, 4)]
    opinions = [sum(1 for e in g["evaluations"] if e["opinionType"] == t) for t in (1, 2)]
    kind = req.int("growupType")
    return {"code": "0", "description": "成功", "content": {
        "goodNum": g["likes"], "likeNum": opinions[0], "nolikeNum": opinions[1],
        "niceNum": kinds[0], "angryNum": kinds[1], "teachStudy": kinds[2], "checkMsg": kinds[3],
        "data": paged([r for r in g["records"] if r["growupType"] == kind], req)}}


@route("/mobileNotice/getCommentsInfoByPersonId")
def evaluations(req):
    kind = req.int("opinionType")
    rows = paged([e for e in growth(req)["evaluations"] if e["opinionType"] == kind], req)
    return {"code": "0", "description": "成功", "content": [
        {"personName": e["personName"], "insertTime": e["insertTime"], "content": e["content"]} for e in rows]}
