// Stand-in for the app's backend server: accounts, passwords, OTPs, tokens, settings, users, search.
'use strict';
const crypto = require('node:crypto');
const multer = require('multer');
const S = require('./state');

const upload = multer({ storage: multer.memoryStorage(), limits: { fileSize: 10 * 1024 * 1024 } });
const { db, ok, fail } = S;

const byPhone = (phone) => {
  const d = S.digits(phone);
  return d ? [...db.users.values()].find((u) => S.digits(u.phone) === d) : null;
};
const countryOf = (phone) => {
  const d = S.digits(phone);
  return S.COUNTRIES.filter((c) => d.startsWith(S.digits(c.dial_code))).sort((a, b) => b.dial_code.length - a.dial_code.length)[0];
};
const session = (u) => ({ ...S.issueTokens(u), user: S.publicUser(u, u) });
const blocked = (res) => S.fail(res, 403, 'This account is blocked', { forceLogout: true, reason: 'banned' });

function takeOtp(body) {
  const o = db.otps.get(S.digits(body.phone));
  const code = String(body.token ?? ''); // the app sends the code in LoginRequest.token
  if (!o || o.exp < Date.now()) return 'The code has expired, ask for a new one';
  if (o.code !== code) {
    if (++o.tries >= 5) db.otps.delete(S.digits(body.phone));
    return 'Wrong verification code';
  }
  db.otps.delete(S.digits(body.phone));
  return null;
}

module.exports = (api, need) => {
  api.post('/auth/login', (req, res) => {
    const b = req.body || {};
    let u;
    if (b.provider === 'google') {
      const g = b.token && db.googleTokens.get(b.token);
      if (!g) return fail(res, 401, 'Google sign-in could not be verified');
      u = [...db.users.values()].find((x) => x.email === g.email) || S.makeUser({ email: g.email, name: g.name });
    } else {
      const id = String(b.phone || '').trim();
      u = id.includes('@') ? [...db.users.values()].find((x) => x.email === id.toLowerCase()) : byPhone(id);
      if (!u || !S.checkPassword(b.password, u.passwordHash)) return fail(res, 401, 'Wrong phone number or password');
    }
    if (u.banned) return blocked(res);
    if (b.latitude || b.longitude) Object.assign(u, { latitude: b.latitude, longitude: b.longitude });
    if (b.language) u.language = b.language;
    ok(res, session(u), 'Logged in');
  });

  api.post('/auth/check-phone', (req, res) => {
    const u = byPhone((req.body || {}).phone);
    if (!u) return fail(res, 404, 'No account uses this phone number');
    ok(res, { token: null, refreshToken: null, user: { id: u.id, solanId: u.solanId, name: u.name, avatar: S.publicUser(u).avatar } }, 'Account found');
  });

  api.post('/auth/send-otp', (req, res) => {
    const phone = S.digits((req.body || {}).phone);
    if (phone.length < 7) return fail(res, 400, 'Enter a valid phone number');
    const code = String(crypto.randomInt(0, 1000000)).padStart(6, '0');
    db.otps.set(phone, { code, exp: Date.now() + S.OTP_TTL_MS, tries: 0 });
    console.log(`[otp] +${phone} -> ${code}`);
    ok(res, {}, 'Verification code sent');
  });

  api.post('/auth/verify-otp', (req, res) => {
    const b = req.body || {};
    const err = takeOtp(b);
    if (err) return fail(res, 400, err);
    let u = byPhone(b.phone);
    if (u && u.banned) return blocked(res);
    if (!u) u = S.makeUser({ phone: '+' + S.digits(b.phone), country: countryOf(b.phone)?.code || null, language: b.language || null });
    ok(res, session(u), 'Verified');
  });

  api.post('/auth/update-password', (req, res) => {
    const b = req.body || {};
    if (String(b.password || '').length < 6) return fail(res, 400, 'The password needs at least 6 characters');
    const u = byPhone(b.phone);
    if (!u) return fail(res, 404, 'No account uses this phone number');
    const err = takeOtp(b);
    if (err) return fail(res, 400, err);
    if (u.banned) return blocked(res);
    u.passwordHash = S.hashPassword(b.password);
    ok(res, session(u), 'Password updated');
  });

  api.get('/auth/refresh-identity', (req, res) => {
    const r = S.userForToken(req.get('Auth_Token'));
    if (r.error) return fail(res, 401, r.error);
    if (r.user.banned) return blocked(res);
    const { token } = S.issueTokens(r.user);
    ok(res, { token, refreshToken: null, user: S.publicUser(r.user, r.user) }, 'Identity refreshed');
  });

  api.post('/auth/refresh-token', (req, res) => {
    const rt = (req.body || {}).refreshToken;
    const t = rt && db.refresh.get(rt);
    const u = t && t.exp > Date.now() && db.users.get(t.userId);
    if (!u) return fail(res, 401, 'Session expired, please log in again');
    if (u.banned) return blocked(res);
    db.refresh.delete(rt);
    ok(res, session(u), 'Token refreshed');
  });

  api.get('/settings/countries', (_req, res) => ok(res, S.COUNTRIES));
  api.get('/settings/privacy-policy', (_req, res) => ok(res, { content: S.PRIVACY }));

  api.get('/user/profile/:userId', need, (req, res) => {
    const u = db.users.get(req.params.userId) || [...db.users.values()].find((x) => x.solanId === req.params.userId);
    if (!u) return fail(res, 404, 'User not found');
    ok(res, S.publicUser(u, req.user));
  });

  api.put('/user/update', need, (req, res) => {
    const b = req.body || {};
    const name = b.name == null ? req.user.name : String(b.name).trim();
    const bio = b.bio == null ? req.user.bio : String(b.bio).trim();
    if (!name || name.length > 30) return fail(res, 400, 'The name must have 1 to 30 characters');
    if (bio.length > 160) return fail(res, 400, 'The bio can have at most 160 characters');
    Object.assign(req.user, { name, bio });
    ok(res, S.publicUser(req.user, req.user), 'Profile updated');
  });

  api.post('/user/upload-avatar', need, upload.single('avatar'), (req, res) => {
    if (!req.file || !/^image\//.test(req.file.mimetype)) return fail(res, 400, 'An image file is needed');
    req.user.avatar = S.storeFile(req.file);
    ok(res, S.publicUser(req.user, req.user), 'Avatar updated');
  });

  // One endpoint toggles: following someone you follow unfollows them.
  api.post('/user/follow/:userId', need, (req, res) => {
    const t = db.users.get(req.params.userId);
    if (!t) return fail(res, 404, 'User not found');
    if (t.id === req.user.id) return fail(res, 400, 'You cannot follow yourself');
    const now = !req.user.following.has(t.id);
    if (now) { req.user.following.add(t.id); t.followers.add(req.user.id); } else { req.user.following.delete(t.id); t.followers.delete(req.user.id); }
    ok(res, { isFollowing: now, followersCount: t.followers.size }, now ? 'تمت المتابعة بنجاح' : 'تم إلغاء المتابعة');
  });

  api.get('/search/global', need, (req, res) => {
    const q = String(req.query.query || '').trim().toLowerCase();
    if (!q) return fail(res, 400, 'Type something to search for');
    const users = [...db.users.values()].filter((u) => !u.banned && (u.name.toLowerCase().includes(q) || u.solanId === q || u.id === q));
    const rooms = [...db.rooms.values()].filter((r) => r.title.toLowerCase().includes(q) || r.id === q);
    ok(res, { users: users.slice(0, 20).map((u) => S.publicUser(u, req.user)), rooms: rooms.slice(0, 20).map((r) => S.roomView(r)) });
  });
};
