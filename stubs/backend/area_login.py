"""Backend stand-in, login area: prelogin, login, chat-account creation, and the chat
server's account check used by the EMClient stand-in (stubs/java/com/hyphenate/chat).
Seed data: data/login.json ("customers" by customerId, each with "teachers" by loginname;
"chatAccounts" maps chat user name to password)."""
from server import STATE, route, reply, refuse

WRONG = "用户名或密码错误"

# Home counters in the login reply. An area that keeps the items behind one registers
# @counter("adminManageMsgNums") def f(customer_id, teacher): return <int>;
# otherwise the teacher's seeded value is sent.
COUNTERS = {}


def counter(field):
    def register(fn):
        COUNTERS[field] = fn
        return fn
    return register


def customers():
    return STATE["login"]["customers"]


def customer_of(req, *keys):
    """The customer named in the params (customerid/customerId), else the school of the teacher
    whose id a (param, teacher field) pair of keys names (ids are unique across schools), else
    the Host header's."""
    cid = req.get("customerid") or req.get("customerId")
    if cid in customers():
        return cid
    for param, field in keys:
        value = req.int(param, None)
        for c_id, c in customers().items():
            if any(t[field] == value for t in c["teachers"].values()):
                return c_id
    return req.customer


def check(customer, loginname, password):
    """The teacher with this login name and password at this customer, else None."""
    teacher = customer["teachers"].get(loginname or "")
    return teacher if teacher and teacher["password"] == password else None


@route("/mobile/prelogin")
def prelogin(req):
    name, pwd = req.get("loginname"), req.get("password")
    found = [{"customerId": cid, "customerName": c["customerName"]}
             for cid, c in customers().items() if check(c, name, pwd)]
    if not found:
        return refuse(WRONG)
    return reply({"customer": found}, "成功")


@route("/mobile/login")
def login(req):
    cid = req.get("customerid") or req.get("customerId") or req.customer
    customer = customers().get(cid)
    teacher = customer and check(customer, req.get("loginname") or req.get("loginName"), req.get("password"))
    if not teacher:
        return refuse(WRONG)
    data = {
        "userName": teacher["userName"], "userID": teacher["userID"],
        "employment": teacher["employment"], "userGender": teacher["userGender"],
        "version": teacher["version"], "schoolID": customer["schoolID"],
        "schoolName": customer["customerName"], "personid": teacher["personid"],
        "schoolLogo": customer["schoolLogo"], "schoolArea": customer["schoolArea"],
        "teachLesson": teacher["teachLesson"], "headImageUrl": teacher["headImageUrl"],
    }
    for field in ("haveLesson", "vipNums", "classNums", "schoolNotifyMsgNums", "adminManageMsgNums"):
        data[field] = COUNTERS[field](cid, teacher) if field in COUNTERS else teacher[field]
    return reply(data, "登录成功")


@route("/mobile/createEasemobUser")
def create_easemob_user(req):
    accounts = STATE["login"]["chatAccounts"]
    name, pwd = req.get("loginName"), req.get("password")
    if not name or not pwd:
        return {"statusCode": "1", "message": "用户名或密码为空"}
    if name in accounts:
        return {"statusCode": "2", "message": "账号已存在"}
    accounts[name] = pwd
    return {"statusCode": "0", "message": "注册成功"}


@route("/stub/chat/login")
def chat_login(req):
    accounts = STATE["login"]["chatAccounts"]
    name = req.get("username")
    if name not in accounts:
        return {"code": 204, "message": "user not found"}
    if accounts[name] != req.get("password"):
        return {"code": 202, "message": "invalid password"}
    return {"code": 0, "message": "ok"}
